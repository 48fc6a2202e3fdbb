/*
 * Answer source that rebuilds its answers from the "interest_config" shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LocalInterestAnswers extends AnswerSourceBase {
    public LocalInterestAnswers(AnswerContract.SplashView view) {
        super(view);
    }

    public void loadAnswers(ArrayList<ItemInfo> answers) {
        SharedPreferences config = HipuApplication.getInstanceApplication().getSharedPreferences(
                "interest_config", Context.MODE_PRIVATE);
        // The entry count comes from "answer_size" (0 when absent), and answer_0 to answer_{n-1}
        // are read on an io thread. They are collected, mapped into the answers list, and shown on
        // the main thread; errors go to ErrorConsumer.
        Flowable.range(0, config.getInt("answer_size", 0))
                .map(new AnswerReader(this, config))
                .toList()
                .map(new AnswerListMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadedConsumer(this), new ErrorConsumer(this));
    }
}
