package app.task;

/**
 * Base class for tasks
 */
public abstract class AbstractTask implements Runnable {
}
