/*
 * Applies the server's like count once a ThumbUpTask finishes, but only when the task succeeded
 * and the count is above the local one.
 */
package unnamed;

class ThumbUpResultCallback implements TaskListener{
    final ThumbUpClickListener parent;

    ThumbUpResultCallback(ThumbUpClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTaskFinished(Task task) {
        ThumbUpTask task2 = (ThumbUpTask) task;
        if(task2.getResponse().isSuccess()){
            int count = task2.getThumbCount();
            // A lower or equal count is ignored, so local 9 with server 10 sets 10, while local 11
            // with server 10 keeps 11. Only the stored state is rewritten; the view is not
            // redrawn.
            if(count > parent.holder.card.thumbUpCount){
                parent.holder.card.thumbUpCount = count;
                parent.holder.refreshThumbState();
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
