package com.wellatro.news;

/**
 * Marks tests that start the whole app from its launcher, or play through the app-wide video player.
 * Android starts an app in a new process; the app keeps state in static fields (caches, executors,
 * the ad database, the player), so each such test class runs in a JVM of its own (pom.xml's surefire
 * execution "fresh-process").
 */
public interface FreshProcess {
}
