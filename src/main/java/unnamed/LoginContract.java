/*
 * Declares the two sides of the login screen. View2 is what a presenter calls to update the
 * screen: progress, finish, cancel, and the outcome of a code request. Presenter is what the view
 * calls for account, mobile code, image captcha and social logins, and attachView connects a
 * presenter to its view.
 */
package unnamed;

import android.content.Intent;

public interface LoginContract {

    public interface View2 extends BaseView2<Presenter> {

        void loginStart();

        void showProgressEnableLoginButton(boolean progressEnable);

        void handleLoginFinish();

        void handleLoginCancel(String errorString);

        void handleGetMobileCaptchaSuccess(int errorCode, String errorString);

        /**
         * LightLoginFragment treats error code 220 here as a request to show an image captcha.
         */
        void handleGetMobileCaptchaFail(int errorCode, String errorString, String mobileNumber);

    }

    public interface Presenter extends BasePresenter {

        void attachView(View2 view);

        void onQQLogin();

        void onWeiboLogin();

        void onWeChatLogin();

        void onSpecialLogin();

        void loginWithAccount(String userName, String password);

        void requestMobileCaptcha(String imageCaptcha, String mobileNumber);

        void checkMobile(String mobileNumber);

        void showImageCaptcha(String mobileNumber);

        void loginWithMobile(String mobileNumber, String captcha);

        void loginWithCaptchaImage(String mobileNumber, String imageCaptcha);

        void setCaptchaImage(String imageUrl);

        void cancelLogin();

        boolean shouldShowSpecialLogin();

        void detach();

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
