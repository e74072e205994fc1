/*
 * Holds an anchor, a list of assistants and a next-page flag, so a paged assistant listing arrives
 * together with its anchor; ILiveAnchorInfo.onSuccess delivers it.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

import java.util.List;

public class LiveAnchorInfo {

    private AnchorBean anchor;
    private boolean next_page;
    private List<AssistantBean> assistant;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    public List<AssistantBean> getAssistant() {
        return assistant;
    }

    public void setAssistant(List<AssistantBean> assistant) {
        this.assistant = assistant;
    }

}
