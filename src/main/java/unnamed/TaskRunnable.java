/*
 * Job run on a pool thread that queues a task, then dispatches without releasing a slot.
 */
package unnamed;

class TaskRunnable implements Runnable {

    final TaskDispatcher dispatcher;
    final Task task;

    TaskRunnable(TaskDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        dispatcher.taskQueue.addTask(task);
        dispatcher.dispatch(false);
    }

}
