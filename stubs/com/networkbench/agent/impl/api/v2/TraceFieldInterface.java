/*
 * Stand-in for the NetworkBench APM agent, which no registry serves: every call passes straight
 * through to the plain platform or library call, and the tracing hooks do nothing.
 */
package com.networkbench.agent.impl.api.v2;

/** Marks a class that carries the agent's trace; it has no members here. */
public interface TraceFieldInterface {
}
