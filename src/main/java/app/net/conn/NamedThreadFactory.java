/*
 * Lets a delegate create each thread, then renames it and makes it a daemon, so these threads
 * never keep the JVM running.
 */
package app.net.conn;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Names created threads after the pool and a running count and marks them as daemons.
 */
public final class NamedThreadFactory implements ThreadFactory {

	public final PoolName poolName;

	public final Integer priority;

	public final String namePrefix;

	public final ThreadFactory delegate;

	/**
	 * May be shared between factories. getAndIncrement is atomic, so concurrent calls never
	 * receive the same number.
	 */
	public final AtomicLong threadCount;

	public NamedThreadFactory(PoolName poolName, ThreadFactory delegate, String namePrefix, AtomicLong threadCount) {
		this.poolName = poolName;
		this.delegate = delegate;
		this.priority = null;
		this.namePrefix = namePrefix;
		this.threadCount = threadCount;
	}

	@Override
	public final Thread newThread(Runnable r) {
		// Fails before the delegate is asked for a thread.
		Objects.requireNonNull(poolName); // make explicit NPE.
		var thread = delegate.newThread(r);
		// For example, prefix "io", label "net" and a counter at 3 give "io-[net]-3", and the
		// counter then moves to 4.
		thread.setName("%s-[%s]-%s".formatted(namePrefix, poolName.label, threadCount.getAndIncrement()));
		thread.setDaemon(true);
		if (priority != null) {
			thread.setPriority(priority);
		}
		return thread;
	}

}
