/*
 * Turns the collected answer strings into ItemInfo entries in the presenter's answers list, the
 * last map step before LoadedConsumer shows that list.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class AnswerListMapper implements Function<List<String>, Void> {
    final LocalInterestAnswers presenter;

    AnswerListMapper(LocalInterestAnswers presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void apply(@NonNull List<String> array) throws Exception {
        return toAnswers(array);
    }

    public Void toAnswers(@NonNull List<String> array) throws Exception {
        if (presenter.answers == null) {
            presenter.answers = new ArrayList<>(array.size());
        }
        // The list is reused and cleared first, so a repeat load replaces earlier answers instead
        // of appending to them.
        presenter.answers.clear();
        for (String answer : array) {
            // Empty strings are left out, so the item count can be lower than the stored size.
            if (!TextUtils.isEmpty(answer)) {
                ItemInfo item = new ItemInfo();
                item.setSummary(answer);
                presenter.answers.add(item);
            }
        }
        return null;
    }
}
