/*
 * Orders NoticeInfoData newest first by publish date, read as yyyy-MM-dd HH:mm:ss after any T is
 * replaced with a space.
 */
package com.calrafen.tas.fragment.notice;

import com.calrafen.tas.notice.data.NoticeInfoData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 功能: 比较器, 按发布时间从新到旧排序
 */
class PublishDateComparator implements Comparator {
    final NoticeFragment fragment;

    PublishDateComparator(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    public int compareDates(NoticeInfoData date1, NoticeInfoData date2) {


        int rc = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If either date is null, the pair counts as equal.
        if (date1.getPublishDate() == null || date2.getPublishDate() == null) {
            return rc;
        }
        try {
            Date date11 = formatter.parse(date1.getPublishDate().replace("T", " "));
            Date date22 = formatter.parse(date2.getPublishDate().replace("T", " "));
            // A later date returns -1, so it sorts before an earlier one. Equal dates return 0.
            if (date11.after(date22)) {
                rc = -1;
            } else if (date11.before(date22)) {
                rc = 1;
            }
        } catch (ParseException e) {

            // An unparseable date only prints the stack trace and leaves the result at 0, so the
            // pair counts as equal.
            e.printStackTrace();
        }

        return rc;
    }

    public int compare(Object uncast1, Object uncast2) {
        return compareDates((NoticeInfoData) uncast1, (NoticeInfoData) uncast2);
    }
}
