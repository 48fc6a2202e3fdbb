/*
 * Answer source for card-style splash answers, saved under the key card_answer. When request
 * parameters are built, the selected items are sorted by their image URL tag into two comma-joined
 * link lists, sent as card_interest and card_fromid.
 */
package unnamed;

import java.util.ArrayList;

public class CardAnswerSource extends AnswerSourceBase {
    private String interestTag = "interest";
    private String fromIdTag = "fromid";

    public CardAnswerSource(AnswerContract.SplashView listener) {
        super(listener);
        answerKey = "card_answer";
    }

    /**
     * The inherited answers list is refilled from items, so addExtraParams reads the items given
     * to the latest call.
     */
    public void setItems(ArrayList<ItemInfo> items) {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        answers.clear();
        answers.addAll(items);
        view.setData(items);
    }

    @Override
    public void addExtraParams(RequestParams params) {
        // With no answers neither parameter is put; with answers but none selected, both are put
        // as empty strings.
        if (answers == null || answers.isEmpty()) {
            return;
        }
        StringBuilder interestSb = new StringBuilder();
        boolean isFirst = true;
        StringBuilder fromIdSb = new StringBuilder();
        boolean isFirstFromId = true;
        // An item joins a list only if it is selected and its image URL equals that tag, ignoring
        // case; e.g. selected links 12 and 34 tagged INTEREST give card_interest "12,34".
        for (ItemInfo item : answers) {
            if (item.isSelected() && interestTag.equalsIgnoreCase(item.getImageUrl())) {
                if (isFirst) {
                    interestSb.append(item.getLink());
                    isFirst = false;
                } else {
                    interestSb.append(",").append(item.getLink());
                }
            }
            if (item.isSelected() && fromIdTag.equalsIgnoreCase(item.getImageUrl())) {
                if (isFirstFromId) {
                    fromIdSb.append(item.getLink());
                    isFirstFromId = false;
                } else {
                    fromIdSb.append(",").append(item.getLink());
                }
            }
        }
        params.put("card_interest", interestSb.toString());
        params.put("card_fromid", fromIdSb.toString());
    }
}
