/*
 * Runnable that ArticleShareContent's constructor starts on its own thread to fetch the share
 * image URL into its local cache path.
 */
package unnamed;

class ShareImageDownloadTask implements Runnable
{
  final ArticleShareContent owner;
  final String url;
  final String localPath;
  
  ShareImageDownloadTask(ArticleShareContent owner, String url, String localPath) {
    this.owner = owner;
    this.url = url;
    this.localPath = localPath;
  }
  
  @Override
  public void run() {
    new HttpRequestTask().fetch(url, localPath, false);
  }

}
