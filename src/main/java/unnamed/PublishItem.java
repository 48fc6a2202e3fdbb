/*
 * Describes one item in the publish image list: its kind, upload status, key, file path, sort
 * order and an optional JSON extra, with value equality over those fields.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class PublishItem
{
    public static enum ItemType
    {
        NORMAL, ADDITION
    }

    public static enum UploadStatus
    {
        STATUS_UNDEFINED, STATUS_UPLOADING, STATUS_UPLOAD_SUCC, STATUS_UPLOAD_ERR
    }


    public JSONObject extra;
    public String filePath;
    public String key;
    public int sortOrder;
    public UploadStatus status;
    public ItemType type;

    public PublishItem()
    {
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if (this == obj)
        {
            flag = true;
        } else
        if (obj != null && getClass() == obj.getClass())
        {
            PublishItem publishitem = (PublishItem)obj;
            if (publishitem.type == type && publishitem.status == status && TextUtils.equals(publishitem.key, key) && TextUtils.equals(publishitem.filePath, filePath) && publishitem.sortOrder == sortOrder)
            {
                // extra is compared with JSONObject.equals, and a null extra matches only another
                // null.
                flag = publishitem.extra == null ? extra == null : publishitem.extra.equals(extra);
            }
        }
        return flag;
    }

    @Override
    public int hashCode()
    {
        // Hashes only extra, type and filePath, a subset of what equals compares, so equal items
        // share a hash: ((extraHash * 31) + typeHash) * 31 + pathHash, with 0 for each null field.
        int pathHash = 0;
        int i;
        int j;
        int k;
        int l;
        if (extra != null)
        {
            i = extra.hashCode();
        } else
        {
            i = 0;
        }
        j = i * 31;
        if (type != null)
        {
            k = type.hashCode();
        } else
        {
            k = 0;
        }
        l = (j + k) * 31;
        if (filePath != null)
        {
            pathHash = filePath.hashCode();
        }
        return l + pathHash;
    }
}
