package unnamed;

/**
 * The bind code page's second watcher on the code field; it settles the submit button as the
 * first does.
 */
class CodeTextWatcherSecond extends CodeTextWatcherFirst {
    CodeTextWatcherSecond(MobileBindCodeFragment fragment) {
        super(fragment);
    }
}
