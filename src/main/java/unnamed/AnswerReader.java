/*
 * Reads one stored answer string per index from the preferences it was given, as the per-item map
 * step of the local answer load.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class AnswerReader implements Function<Integer, String> {
    final LocalInterestAnswers presenter;
    final SharedPreferences config;

    AnswerReader(LocalInterestAnswers presenter, SharedPreferences config) {
        this.presenter = presenter;
        this.config = config;
    }

    @Override
    public String apply(@NonNull Integer integer) throws Exception {
        return readAnswer(integer);
    }

    public String readAnswer(@NonNull Integer integer) throws Exception {
        // Index 2 reads key "answer_2"; a missing key gives null.
        return config.getString("answer_" + integer, null);
    }
}
