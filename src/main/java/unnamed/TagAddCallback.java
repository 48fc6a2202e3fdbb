/*
 * Reports the result of FavoriteTagPopup's tag update. Success shows a toast and sends an
 * EventReporter event holding the document id and the semicolon-joined tag names; failure shows a
 * failure toast.
 */
package unnamed;

import android.content.ContentValues;

import org.json.JSONObject;

class TagAddCallback implements UserApi.JsonCallback
  {
  final FavoriteTagPopup owner;
  final String tagsJoined;
  
  TagAddCallback (FavoriteTagPopup Owner, String TagsJoined)
    {
    owner = Owner;
    tagsJoined = TagsJoined;
    }

  @Override
  public void onResult (int code, JSONObject response)
    {
    ToastUtil.show("成功添加标签", true);
    ContentValues contentValues = new ContentValues();
    contentValues.put("doc_id", owner.docId);
    contentValues.put("tag", tagsJoined);
    EventReporter.report(2201, 118, (NewsItem2) null, (String) null, contentValues);
    }
    
  @Override
  public void onError (int code, String error)
    {
    ToastUtil.show("添加标签失败", true);
    }
  }
