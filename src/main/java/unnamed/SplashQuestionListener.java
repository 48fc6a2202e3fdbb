/*
 * Handles the finished splash-interest request for InterestSplashManager. When the task result and
 * the server response both report success and the response holds data.question, it saves the
 * options through saveAnswers and the question text into the manager's preferences. Those values
 * later drive shouldShowQuestion. Other task types and failures are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

class SplashQuestionListener implements TaskListener {
    final InterestSplashManager manager;

    SplashQuestionListener(InterestSplashManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTaskFinished(Task task) {
        if ((task instanceof SplashInterestRequest)) {
            SplashInterestRequest request = (SplashInterestRequest) task;
            // The task result and the response must both succeed; if either fails, the stored
            // question and answers stay as they were.
            if ((request.getResult().isSuccess()) && (request.getResponse().isSuccess())) {
                JSONObject response = request.getResponse().getJson();
                if (response != null) {
                    response.optInt("code");
                    response.optString("status");
                    JSONObject dataObject = response.optJSONObject("data");
                    if (dataObject != null) {
                        JSONObject questionObject = dataObject.optJSONObject("question");
                        if (questionObject != null) {
                            // optString returns an empty string when text is absent, and
                            // shouldShowQuestion then treats that as no question.
                            String question = questionObject.optString("text");
                            JSONArray options = questionObject.optJSONArray("options");
                            this.manager.saveAnswers(options);
                            SharedPreferences.Editor editor = this.manager.prefs.edit();
                            editor.putString("question", question);
                            editor.apply();
                            LogHelper.logVerbose(InterestSplashManager.TAG, "answers=" + options + "\n" + "questionData=" + questionObject);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
