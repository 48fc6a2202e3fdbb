/*
 * A Callable for a background pruning job; call always returns true, so the caller learns nothing
 * about individual deletes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

final class OldFileCleaner
    implements Callable
{

    @Override
    public Object call()
        throws Exception
    {
        return deleteOldFiles();
    }

    // Sorts the first count files by modification time and deletes the oldest two thirds
    public Boolean deleteOldFiles()
        throws Exception
    {
        List list = new ArrayList(count);
        // count must not exceed files.length or subList throws IndexOutOfBoundsException; copying
        // into a new list keeps the sort from reordering the caller's array.
        list.addAll(Arrays.asList(files).subList(0, count));
        Collections.sort(list, new FileModifiedComparator(this));
        int i;
        // The division runs first on integers: count 10 gives 10 / 3 * 2 = 6 deletions, and count
        // 2 gives 0.
        for(i = 0; i < count / 3 * 2; i++)
        {
            File file = (File)list.get(i);
            if(file.exists())
                file.delete();
        }

        return Boolean.valueOf(true);
    }

    final int count;
    final File files[];

    OldFileCleaner(int count, File files[])
    {
        this.count = count;
        this.files = files;
    }
}
