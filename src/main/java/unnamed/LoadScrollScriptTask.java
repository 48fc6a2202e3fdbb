/*
 * Injects a helper script into the controller's web view and then triggers a picture click for the
 * given image index. The script runs once per page, guarded by android.imgInit. It records the
 * absolute box of every div with class img-wrap and the viewport height. It also defines
 * android.showPic(index) to scroll an image into the vertical centre.
 */
package unnamed;

/**
 * 加载js脚本的任务
 * 用于加载大图所需要的脚本
 */
class LoadScrollScriptTask implements Runnable {

    //region Constructor
    LoadScrollScriptTask(NewsJsBridge parent, int index) {
        this.parent = parent;
        this.index = index;
    }
    //endregion

    final NewsJsBridge parent;
    final int index;

    @Override
    public void run() {
        // Image tops are stored as rect.top plus scrollTop, so they are page offsets. showPic
        // returns -1 for an index out of range, and otherwise the top margin. Example: a viewport
        // of 800 and an image 200 high at top 1500 give a topMargin of 300 and scroll to 1200.
        // Offsets below 0 are clamped to 0. The script needs a page-provided $ function and an
        // android object already present.
        parent.controller.webView.loadUrl("javascript:"
                + "if(android && !android.imgInit){"
                + "android.scrollTop = document.body.scrollTop;"
                + "android.picsInfo = function () {" + "var contentPics = $('div').toArray().filter(function (x) {return x.classList.contains('img-wrap')});"
                + "if (contentPics == undefined) {" + "return undefined;" + "}"
                + "var arr = [];"
                + "contentPics.forEach(function (p) {"
                + "var rect = p.getBoundingClientRect();"
                + "var scrollTop = document.body.scrollTop;"
                + "var obj = {'left': rect.left, 'top': rect.top + scrollTop, 'width': rect.width, 'height': rect.height};"
                + "arr.push(obj);"
                + "});"
                + "android.strPicsInfo = JSON.stringify({'pics':arr});"
                + "return arr;"
                + "}();"
                + "android.pageHeight = document.documentElement.clientHeight;"
                + "android.showPic = function (index) {"
                + "if (index >= android.picsInfo.length || index < 0) {"
                + "return -1;"
                + "} "
                + "var topMargin = (android.pageHeight - android.picsInfo[index].height) / 2; "
                + "var offset = android.picsInfo[index].top - topMargin;"
                + "offset = offset < 0 ? 0 : offset;"
                + "window.scrollTo(0, offset);"
                + "return topMargin;"
                + "};"
                + "android.imgInit = true;"
                + "};"
                + "void(0);"
        );

        // 调用
        PicClickHelper.callPicClick(parent.controller.webView, index, true);
    }
}
