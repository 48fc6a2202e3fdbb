/*
 * Clears the fetching flag of its ActivityPageState when the page request finishes or is
 * cancelled, so fetchActivity can start another request.
 */
package unnamed;

class ActivityStateCallback implements TaskListener {
    final ActivityPageState activityState;

    ActivityStateCallback(ActivityPageState activityState) {
        this.activityState = activityState;
    }

    @Override
    public void onTaskFinished(Task task) {
        activityState.fetching = false;
    }

    @Override
    public void onCancel() {
        activityState.fetching = false;
    }
}
