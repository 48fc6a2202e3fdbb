package unnamed;

class TagsTaskCallback implements TaskListener {
}
