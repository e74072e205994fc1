package com.galnorex.store.ui.newpushlive.entiy.live;

import java.util.List;

/**
 * The tags a live can carry, as getLiveTag returns them: {tagids: [{id, tagname}]}.
 */
public class LiveTag {

    private List<TagidsBean> tagids;

    public List<TagidsBean> getTagids() {
        return tagids;
    }

    public static class TagidsBean {

        private String id;
        private String tagname;

        public String getId() {
            return id;
        }

        public String getTagname() {
            return tagname;
        }
    }
}
