/*
 * Answer source for the career question, saved under career_answer, whose five choices come from
 * fixed string resources instead of from the server.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;

public class CareerAnswerSource extends AnswerSourceBase {
    private static int[] careerIds = {R.string.stringStudent, R.string.white_collar, R.string.elite,
            R.string.worker, R.string.retired};

    public CareerAnswerSource(AnswerContract.SplashView listener) {
        super(listener);
        answerKey = "career_answer";
    }

    /**
     * Ignores items: answers is rebuilt on each call with one entry per careerIds resource, in
     * array order, and each entry carries only a summary.
     */
    public void setItems(ArrayList<ItemInfo> items) {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        answers.clear();
        for (int careerId : careerIds) {
            ItemInfo info = new ItemInfo();
            info.setSummary(HipuApplication.getInstanceApplication().getString(careerId));
            answers.add(info);
        }
        view.setData(answers);
    }
}
