/*
 * Holds the ItemInfo answers that subclasses fill, tracks which are selected, and reports the
 * user's choice. submitAnswers and finishAnswers both join the selected summaries, pick a choose
 * type, and go through logChoice. logChoice records an analytics event and sends a log request
 * built by fillParams and the addExtraParams hook. Only submitAnswers with at least one selection
 * also stores a refresh message and marks the interest as selected.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * "答案源"基类,不负责解析数据
 */
@NBSInstrumented
public abstract class AnswerSourceBase implements AnswerContract.SplashModel {
    protected ArrayList<ItemInfo> answers;
    AnswerContract.SplashView view;
    /**
     * Indexed by choose type minus one, so types 1, 2 and 3 map to the first, second and third
     * name.
     */
    private final String[] chooseTypeNames ={"select_submit","select_no_submit","no_select_submit"};
    /**
     * Used both as the key of the refresh JSON and as the request parameter name for the joined
     * answers; a subclass may replace it in its constructor.
     */
    protected String answerKey = "interest_answer";

    public AnswerSourceBase(AnswerContract.SplashView view) {
        this.view = view;
    }

    @Override
    public boolean isMultiSelect() {
        // True as soon as any single answer is selected, not only when several are.
        if (answers != null && answers.size() > 0) {
            for (ItemInfo answer : answers) {
                if (answer.isSelected())
                    return true;
            }
        }
        return false;
    }

    @Override
    public ItemInfo getItem(int pos) {
        // An out-of-range index or a missing list gives null instead of throwing.
        return isValidIndex(pos) ? answers.get(pos) : null;
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    @Override
    public void setItemSelected(int pos, boolean isSelected) {
        if (isValidIndex(pos)) {
            answers.get(pos).setSelected(isSelected);
        }
    }

    private String joinSelected() {
        String selectedJson = null;
        // Selected summaries are joined by commas in list order: with A, B and C where A and C are
        // selected, the result is "A,C". With answers present but none selected the result is an
        // empty string; null comes only from a null or empty list.
        if (answers != null && !answers.isEmpty()) {
            StringBuilder joiner = new StringBuilder();
            boolean first = true;
            for (ItemInfo answer : answers) {
                if (answer.isSelected()) {
                    if (first) {
                        joiner.append(answer.getSummary());
                        first = false;
                    } else {
                        joiner.append(',').append(answer.getSummary());
                    }
                }
            }
            selectedJson = joiner.toString();
        }
        return selectedJson;
    }

    public void submitAnswers(long pageLoadDuration, String question) {
        // Nothing is logged or stored for an empty list.
        if (answers == null || answers.isEmpty()) {
            return;
        }
        boolean isUserSelect = isMultiSelect();
        String selectedJson = joinSelected();
        if (isUserSelect) {
            JSONObject json = new JSONObject();
            try {
                // For example {"interest_answer":"A,C"}; if the put fails, the refresh message is
                // dropped but the choice is still logged.
                json.put(answerKey, selectedJson);
            } catch (Exception e) {
                json = null;
            }
            if (json != null) {
                String refresh = !(json instanceof JSONObject) ?json.toString():  NBSJSONObjectInstrumentation.toString(json);
                InterestSplashManager.getInstance().setRefreshMessage(refresh);
            }
            logChoice(pageLoadDuration, 1, question, selectedJson);
            InterestSplashManager.getInstance().markInterestSelected();
        } else {
            logChoice(pageLoadDuration, 3, question, selectedJson);
        }
    }

    /**
     * Unlike submitAnswers, this also runs on an empty list and stores no refresh message or
     * selection mark: type 2 with a selection, type 3 without.
     */
    public void finishAnswers(long pageLoadDuration, String question) {
        boolean isUserSelect = isMultiSelect();
        String selectedJson = joinSelected();
        if (isUserSelect) {
            logChoice(pageLoadDuration, 2, question, selectedJson);
        } else {
            logChoice(pageLoadDuration, 3, question, selectedJson);
        }
    }

    private void logChoice(long pageloadDuration,int chooseType, String question, String answerSummary) {

        //埋点日志
        Map<String, String> splashInterestChooseEvent = new HashMap<>();
        // chooseType must be 1 to 3; any other value throws ArrayIndexOutOfBoundsException here.
        splashInterestChooseEvent.put("InterestChooseType", chooseTypeNames[chooseType-1]);
        AnalyticsHelper.trackEventMap(null,"SplashInterestChooseLog",
                splashInterestChooseEvent);
        RequestParams newParam = new RequestParams();
        // A null summary, as from an empty answer list, leaves that key out of the parameters.
        fillParams(newParam, answerKey, pageloadDuration,chooseType, question, answerSummary);
        addExtraParams(newParam);
        new SplashInterestLogRequest(newParam).execute();
    }

    private void fillParams(RequestParams params,String key, long pageLoadDuration,int chooseType, String question, String answerSummary) {
        params.put("pageLoadDuration", pageLoadDuration);
        params.put("InterestChooseType", chooseType);
        params.put("interest_question", question);
        params.put(key, answerSummary);
    }

    /**
     * Empty hook, called after the common parameters are filled, so an override can add keys or
     * overwrite them.
     */
    public void addExtraParams(RequestParams params) { }

    private boolean isValidIndex(int pos) {
        return answers != null && pos >= 0 && pos < answers.size();
    }
}
