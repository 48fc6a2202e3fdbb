package unnamed;

import android.support.v7.util.DiffUtil;

class QuoteDiffCallback extends DiffUtil.Callback {
}
