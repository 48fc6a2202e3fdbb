/*
 * Builds the dislike feedback popup, its no-reason variant and a guide hint, all as static code
 * over shared static state. showFeedbackPopup fills up to six reason slots, restores their checked
 * flags from reasonChecked, places the popup above or below the anchor, and hands its confirm
 * button to ReasonSubmitListener, which later reads reasonTexts and reasonChecked.
 * updateConfirmColor colours whichever confirmButton was built last. For the guide, scheduleGuide
 * records anchors, offsets, a key and a time; a later showGuide with the same key shows the hint
 * if no more than 8000 ms have passed and posts DismissPopupTask to close it after 4000 ms.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackPopup {

	/**
	 * Number of reason slots. It matches the six CheckedTextViews and the length of reasonChecked.
	 */
	private static final int BADFEEDBACK_ITEM_NUM = 6;

	/**
	 * onSubmitted gets true only when ReasonSubmitListener finds a checked reason, and false for
	 * an empty submit or the no-reason confirm. onDismissed is called from the dismiss listeners
	 * whenever a popup closes and the callback is not null.
	 */
	public interface FeedbackCallback {
		void onSubmitted(boolean success);
		void onDismissed();
	}

	public static PopupWindow showFeedbackPopup(Context ctx, View listView,
			View anchor, DislikePopup.PopupInfo popupInfo,
			FeedbackCallback callback) {
		final String id = popupInfo.itemId;
		final String sourceId = popupInfo.sourceId;
		final String logMeta = popupInfo.logMeta;
		final String impId = popupInfo.impId;
		final String title = popupInfo.title;
		final List<String> tags = popupInfo.tags;
		final HashMap<String, String> tagIds = popupInfo.extras;
		// Checked flags survive reopening the popup for the same item id, compared ignoring case.
		// A new id, or no stored id, clears all six flags.
		if ((TextUtils.isEmpty(feedbackId)) || (!feedbackId.equalsIgnoreCase(id)))
		{
			for (int i = 0; i < BADFEEDBACK_ITEM_NUM; i++)
				reasonChecked[i] = false;
		     feedbackId = id;
		}
		// The reason list is rebuilt on every call, and ReasonSubmitListener reads this same
		// static list when confirm is tapped.
		reasonTexts.clear();
        float density = ScreenUtils.getDensity();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int UpDown = 0;
        // An anchor whose top is below the screen's middle gets the popup above it (UpDown 0,
        // arrow pointing down); otherwise the popup goes below it (UpDown 1). On a 1920 px screen,
        // anchor y 1000 gives 2000 > 1920, so the popup goes above.
        if(location[1]*2 > ScreenUtils.getScreenHeight())
        	UpDown = 0;//down;
        else
        	UpDown = 1;//up;
        LayoutInflater inflater = LayoutInflater.from(ctx);

        CheckedTextView[] reasonTextViews = new CheckedTextView[BADFEEDBACK_ITEM_NUM];

        LinearLayout linearLayout;
        linearLayout = (LinearLayout) inflater.inflate(
                R.layout.popupwindow_bad_feedback_common, null, false);
        ImageView hint_image_up =  (ImageView)linearLayout.findViewById(R.id.hint_image_top);
        ImageView hint_image_down =  (ImageView)linearLayout.findViewById(R.id.hint_image_bottom);
        confirmButton = (TextView) linearLayout.findViewById(R.id.btnOK);
        // This theme receiver is registered below and unregistered by FeedbackDismissListener when
        // the popup closes.
        LayoutThemeReceiver receiver = new LayoutThemeReceiver(linearLayout);
        PopupWindow popupWindow = new PopupWindow(linearLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new FeedbackDismissListener(callback, ctx, receiver));
        ReceiverRegistry.registerNightModeReceiver(ctx, receiver);
        
        reasonTextViews[0] = (CheckedTextView) linearLayout
                .findViewById(R.id.reason1);
        reasonTextViews[1] = (CheckedTextView) linearLayout
                .findViewById(R.id.reason2);
        reasonTextViews[2] = (CheckedTextView) linearLayout
                .findViewById(R.id.reason3);
        reasonTextViews[3] = (CheckedTextView) linearLayout
                .findViewById(R.id.reason4);
        reasonTextViews[4] = (CheckedTextView) linearLayout
                .findViewById(R.id.reason5);
        reasonTextViews[5] = (CheckedTextView) linearLayout
                .findViewById(R.id.reason6);
        LinearLayout last_line = (LinearLayout) linearLayout
                .findViewById(R.id.last_line);
        LinearLayout second_line = (LinearLayout) linearLayout
                .findViewById(R.id.second_line);
        LinearLayout first_line = (LinearLayout) linearLayout
                .findViewById(R.id.first_line);
        int index=0;
        if( (tags != null)&&(tags.size()>0))
        {
        	// Takes at most five tags (index 0 to 4), leaving the sixth slot for the source entry.
        	for(index = 0; (index<tags.size())&&(index<=4); index++)//at most 5 reasons
        	{
        		reasonTexts.add(tags.get(index));
        	}
        }
        if(!TextUtils.isEmpty(title))//add source
        {
        	// The source entry is the forbid_src string followed by the title.
        	reasonTexts.add(ctx.getString(R.string.forbid_src)+title);
        }
        confirmButton.setOnClickListener(new ReasonSubmitListener(
    			popupWindow,tagIds, callback,
    			id, sourceId,
        		logMeta,
        		impId));
        ReasonToggleClickListener itemClickListener =  new ReasonToggleClickListener(reasonTextViews, ctx);
        
        if(reasonTexts.size()>BADFEEDBACK_ITEM_NUM)
        	reasonTexts = reasonTexts.subList(0, BADFEEDBACK_ITEM_NUM);
        index = 0;
        // Reasons fill the slots in order. Afterwards, index equals the number of reasons shown.
        for(String reason : reasonTexts)
        {
        	reasonTextViews[index].setText(reason );
        	reasonTextViews[index].setOnClickListener(itemClickListener);
        	index++;
        }
        // Each row holds two slots: first_line has reason1 and reason2, second_line has 3 and 4,
        // last_line has 5 and 6. Empty rows are GONE, and the unused slot in a half-filled row
        // becomes INVISIBLE. With six reasons nothing changes.
        switch (index) {
        case 0:	
        	first_line.setVisibility(View.GONE);
        	second_line.setVisibility(View.GONE);
        	last_line.setVisibility( View.GONE);
        	break;
        case 1:
        	reasonTextViews[1].setVisibility(View.INVISIBLE);//keep layout
        	second_line.setVisibility(View.GONE);
        	last_line.setVisibility( View.GONE);
        	break;
        case 2:
        	second_line.setVisibility(View.GONE);
        	last_line.setVisibility( View.GONE);
        	break;
        case 3:
        	last_line.setVisibility( View.GONE);
        	reasonTextViews[3].setVisibility(View.INVISIBLE);
        	break;
        case 4:
        	last_line.setVisibility( View.GONE);
        	break;
        case 5:
        	reasonTextViews[5].setVisibility(View.INVISIBLE);
        	break;
        }
        // All six views take their flags from reasonChecked, so a reopened popup for the same item
        // shows the earlier choices.
        for(index=0;index<BADFEEDBACK_ITEM_NUM;index++)
        	reasonTextViews[index].setChecked(reasonChecked[index]);
        // confirmButton was just set to this popup's button, so the colour is applied here.
        updateConfirmColor(ctx);
        // left is the distance from the anchor's left edge to the screen's right edge. When the
        // anchor does not reach that edge, the list padding (14 or 15 dp, by style) is subtracted.
        float left = ScreenUtils.getScreenWidth() - location[0];//require support padding
        int leftPadding = 0;
        if(left> anchor.getWidth())//support padding
        {
        	if(ListPaddingManager.getInstance().isNewStyleEnabled())
        		leftPadding = 14;
        	else
        		leftPadding = 15;
			left = left - (float)leftPadding*density;
        }
    	// Right padding that places the arrow over the anchor, plus 5 dp. Example with screen
    	// width 1080, anchor x 960, anchor width 60 and density 3: left is 120, which exceeds 60,
    	// so 45 is subtracted to give 75, and 75 - 60 + 15 = 30 px.
    	float alignRightMarginPadding = left - anchor.getWidth() + 5 * density; //include margin
    	// Only the arrow for the chosen side stays visible, and the padding shifts it.
    	if(UpDown != 0) {
    		//keep direction, change layout
    		hint_image_down.setVisibility( View.GONE);
    		hint_image_up.setPadding(0, 0, (int)alignRightMarginPadding, 0);
    	}
    	else
    	{
    		hint_image_up.setVisibility( View.GONE);
    		hint_image_down.setPadding(0, 0, (int)alignRightMarginPadding, 0);
    	}
        float yPos = 0;
        // Above the anchor, the offset starts at -197 dp and each hidden row adds back its height
        // (40, 40 or 44 dp), keeping the popup's bottom near the anchor. At density 2 with only
        // the first row shown: -394 + 80 + 80 = -234 px. Below the anchor, the offset is 22 dp.
        if(UpDown == 0)
        {
        	yPos = -118 * density - 39 * density;//bottom margin
        	if(last_line.getVisibility() == View.GONE) yPos += 40*density;
        	if(second_line.getVisibility() == View.GONE) yPos += 40*density;
        	if(first_line.getVisibility() == View.GONE) yPos += 44*density;//no reason item
        	yPos -= 40 * density;
        }
        else
        	yPos = 22 * density;
        // The animation is chosen by side and by arrow position. More than 100 px of right padding
        // selects the left-origin style; otherwise the right-origin style is used.
        if(UpDown == 0)
            if (alignRightMarginPadding > 100)//magic number
				popupWindow.setAnimationStyle(R.style.fb_popup_zoom_in_out_down_left);
			else
				popupWindow.setAnimationStyle(R.style.fb_popup_zoom_in_out_down_right);
        else
            if (alignRightMarginPadding > 100)
				popupWindow.setAnimationStyle(R.style.fb_popup_zoom_in_out_up_left);
			else
				popupWindow.setAnimationStyle(R.style.fb_popup_zoom_in_out_up_right);
        // x is centred on listView; y is the anchor's screen top plus yPos.
        popupWindow.showAtLocation(listView, Gravity.TOP
        		| Gravity.CENTER_HORIZONTAL, 0, (int)yPos+location[1]);
        int uiId = 0;
        if (ctx instanceof PageEnumSource) {
			uiId = ((PageEnumSource)ctx).getPageEnumId();
		}
        // The page id comes from the host context, or is 0 when it is not a PageEnumSource.
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickDislikeInDoc).setPage(uiId).setDocId(id).setCard(Card.newslist).setImpressionId(impId).send();
        // Records the bad-feedback hint state as false. showGuide records true after it shows the
        // guide.
        PopupTips.getInstance().markBadFeedbackHintShown(false);

        return null;
	}
	

	/**
	 * Guide state set by scheduleGuide and consumed by showGuide. guideShownTime is the scheduling
	 * time in ms, and 0 means nothing has been scheduled.
	 */
	private static PopupWindow guidePopup;
	static View anchorView;
	static View guideAnchor;
    private static int guideX, guideY;
    private static String guideKey;
    static long guideShownTime = 0;
    
    /**
     * Stores where and when the guide should appear but shows nothing itself. A missing key or
     * anchor leaves any earlier stored state untouched.
     */
    public static void scheduleGuide(final View anchor,final  View guideAnchor, int x, int y, String key) {
    	
         //user has seen this guide
        if(PopupTips.getInstance().shouldShowBadFeedbackHint() || TextUtils.isEmpty(key) || anchor == null || guideAnchor == null)
        	return;
    	FeedbackPopup.anchorView = anchor;
    	FeedbackPopup.guideAnchor = guideAnchor;
    	FeedbackPopup.guideKey = key;
    	FeedbackPopup.guideX = x;
    	FeedbackPopup.guideY = y;
    	FeedbackPopup.guideShownTime = System.currentTimeMillis();
    }
    
    /**
     * Shows the guide only for the key passed to scheduleGuide, compared ignoring case. A
     * mismatch, or a set hint flag, clears the stored anchors.
     */
    public static void showGuide(String key) {
    	if(PopupTips.getInstance().shouldShowBadFeedbackHint()){
            anchorView = null;
            guideAnchor = null;
            guidePopup = null;
    		return;
    	}
    	if(TextUtils.isEmpty(key)||!key.equalsIgnoreCase(guideKey)){
            anchorView = null;
            guideAnchor = null;
            guidePopup = null;
    		return;
    	}
        // Already consumed or never scheduled, so there is nothing to clear.
        if (anchorView == null || guideAnchor == null) {
            return;
        }

        // The guide is shown only within 8000 ms of scheduling. After that, the anchors are
        // dropped without showing it.
        if(guideShownTime !=0 && (System.currentTimeMillis() - guideShownTime ) <= 8000){
            // Closes any guide still on screen before building a new one.
            dismissGuide();
            int UpDown = 0;
            if(guideY*2 > ScreenUtils.getScreenHeight())
            	UpDown = 0;// down point;
            else
            	UpDown = 1;//up point;
            ImageView imageView = new ImageView(anchorView.getContext());
            if(UpDown != 0)//up point
            	imageView.setImageResource(com.wellatro.ad.R.drawable.toppage_feedback_guide_up);
            else
            	imageView.setImageResource(com.wellatro.ad.R.drawable.toppage_feedback_guide_down);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT) ;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(params);
            // The popup is sized to the drawable's intrinsic size, which the offsets below depend
            // on.
            guidePopup = new PopupWindow(imageView,imageView.getDrawable().getIntrinsicWidth(),imageView.getDrawable().getIntrinsicHeight());
            guidePopup.setOutsideTouchable(true);
            guidePopup.setFocusable(true);
            guidePopup.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            // Up arrow: the image's top sits two thirds of the way down the anchor. Down arrow:
            // its bottom sits one third down, minus 3 px. For example, y 1200, image height 90 and
            // anchor height 60 give 1200 - 90 + 20 - 3 = 1127. Results past 1450 px are dropped.
            if(UpDown != 0)//up point
            	guideY = guideY + (guideAnchor.getHeight() * 2) / 3;
            else
            {
            	guideY = guideY - guidePopup.getHeight();
            	guideY = guideY + guideAnchor.getHeight()/3;
            	guideY = guideY -3;
            	if(guideY>1450)
            	{
            		guidePopup = null;
                    anchorView = null;
                    guideAnchor = null;
                    return;
            	}
            }
            // The image's right edge lands five sixths of the way across the anchor. For example,
            // x 900, image width 120 and anchor width 60 give 900 - 120 + 50 = 830.
            guideX = guideX - guidePopup.getWidth();
            guideX = guideX + guideAnchor.getWidth() * 5 / 6;
            try {
                // BadTokenException means the anchor's window cannot host a popup, so the guide is
                // abandoned.
                guidePopup.showAtLocation(anchorView, android.view.Gravity.LEFT | Gravity.TOP, guideX, guideY);
            }catch (WindowManager.BadTokenException e)
            {
            	guidePopup = null;
                anchorView = null;
                guideAnchor = null;
                return;
            }

            // The guide closes itself after 4000 ms through dismissGuide.
            new Handler().postDelayed(new DismissPopupTask(), 4000);
            PopupTips.getInstance().markBadFeedbackHintShown(true);
             
            // Clearing the anchors makes any further showGuide return at the null check until
            // scheduleGuide runs again.
            guideAnchor = null;
            anchorView = null;
        }
        else {
        	guideAnchor = null;
            anchorView = null;
        }
    }
    
    /**
     * Dismisses the guide only if it is showing. Exceptions are printed rather than thrown, and
     * the reference is cleared in every case.
     */
    public static void dismissGuide()
    {
    	if (guidePopup != null) {
    		try {
    			if (guidePopup.isShowing()) {
    				guidePopup.dismiss();
    				guidePopup = null;
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	guidePopup = null;
    }

    
    /**
     * Shows the confirm-only popup at the anchor's top, with x = anchor x + 24 + anchor left
     * padding - 100 dp. For example, x 900, padding 6 and density 3 give 630.
     */
    public static PopupWindow showNoReasonPopup(Context ctx, View anchor, FeedbackCallback callback) {

        float density = ScreenUtils.getDensity();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        LayoutInflater inflater = LayoutInflater.from(ctx);

        LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                R.layout.list_feedback_noreason, null, false);
        // Replaces the shared confirmButton, so updateConfirmColor now affects this popup's
        // button.
        confirmButton = (TextView) linearLayout.findViewById(R.id.btnOK);
        NoReasonThemeReceiver receiver = new NoReasonThemeReceiver(linearLayout);
        PopupWindow popupWindow = new PopupWindow(linearLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new NoReasonDismissListener(callback, ctx, receiver));
        int padOffset = 24 + anchor.getPaddingLeft();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,(int) ((padOffset + location[0]) - 100 * density), location[1]);
        confirmButton.setOnClickListener(new NoReasonCloseListener(popupWindow, callback));

        return null;
    }

    static int popupCount = 0;
    /**
     * Per-slot checked flags, shared with ReasonSubmitListener and kept across popups for the same
     * feedbackId.
     */
    static boolean[] reasonChecked = new boolean[BADFEEDBACK_ITEM_NUM];
    /**
     * Item id whose flags reasonChecked currently holds.
     */
    static String feedbackId;
    static TextView confirmButton;
    /**
     * Texts of the shown reasons, in slot order.
     */
    static List<String> reasonTexts = new ArrayList<String>();


    /**
     * Sets the confirm text red when any slot is checked, otherwise a grey chosen by night mode.
     * confirmButton must be set before this is called.
     */
    static void updateConfirmColor(Context ctx) {
        boolean shouldHilight = false;
        for (int i = 0; i < BADFEEDBACK_ITEM_NUM; i++) {
            if (reasonChecked[i]) {
                shouldHilight = true;
                break;
            }
        }
        if (shouldHilight) {
           confirmButton.setTextColor(ctx.getResources().getColor(R.color.skin_primary_red));
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                confirmButton.setTextColor(ctx.getResources().getColor(R.color.text_gray));
            }else{
                confirmButton.setTextColor(ctx.getResources().getColor(R.color.text_grey));
            }
        }
    }
}
