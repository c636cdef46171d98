/*
 * Holds a list of InterestData entries, each a name and url.
 */
package com.veldevik.app.bean.http;

import java.util.List;

public class MemberInterests {
    public List<InterestData> list;

    public class InterestData {
        public String name;
        public String url;
    }
}
