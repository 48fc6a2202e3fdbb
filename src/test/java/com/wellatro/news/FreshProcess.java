package com.wellatro.news;

/**
 * Marks tests that start the whole app from its launcher. Android starts an app in a new process;
 * the app keeps state in static fields (caches, executors, the ad database), so each such test class
 * runs in a JVM of its own (pom.xml's surefire execution "fresh-process").
 */
public interface FreshProcess {
}
