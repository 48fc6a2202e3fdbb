/*
 * Orders files by last-modified time, oldest first, for the sort in OldFileCleaner.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator
    implements Comparator
{

    @Override
    public int compare(Object a, Object b)
    {
        return compareByLastModified((File)a, (File)b);
    }

    public int compareByLastModified(File lhs, File rhs)
    {
        long lhsModified = lhs.lastModified();
        long rhsModified = rhs.lastModified();
        // Compares explicitly instead of narrowing a long difference to int, which could give the
        // wrong sign. A missing file reports 0 and sorts first.
        return lhsModified < rhsModified ? -1 : lhsModified == rhsModified ? 0 : 1;
    }

    final OldFileCleaner task;

    FileModifiedComparator(OldFileCleaner task)
    {
        this.task = task;
    }
}
