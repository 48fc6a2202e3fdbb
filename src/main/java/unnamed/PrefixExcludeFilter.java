/*
 * File filter that keeps only entries whose name does not start with the prefix. For example,
 * prefix "tmp" rejects "tmp1.log" but keeps "a_tmp.log".
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class PrefixExcludeFilter implements FileFilter {
    final String prefix;

    PrefixExcludeFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File pathname) {
        // Only the last path element is checked, so parent directory names never affect the
        // result.
        return !pathname.getName().startsWith(this.prefix);
    }
}
