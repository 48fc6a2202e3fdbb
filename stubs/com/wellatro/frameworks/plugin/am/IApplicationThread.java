package com.wellatro.frameworks.plugin.am;

/**
 * Stand-in for the maker's plugin framework (not served): a plugin process's handle as
 * bindApplication passes it to the plugin activity manager.
 */
public interface IApplicationThread {
}
