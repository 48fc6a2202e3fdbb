/*
 * An RxJava Consumer that sets FileUtil.interestFlag to false on each value it receives, ignoring
 * the value itself.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class InterestFlagResetter implements Consumer
{
    @Override
    public void accept(@NonNull Object result)
        throws Exception
    {
        clearFlag((Boolean) result);
    }

    public void clearFlag(@NonNull Boolean aBoolean)
        throws Exception
    {
        FileUtil.interestFlag = false;
    }
}
