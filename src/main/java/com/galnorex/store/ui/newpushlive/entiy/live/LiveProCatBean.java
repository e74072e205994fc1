package com.galnorex.store.ui.newpushlive.entiy.live;

/**
 * Named only by a callback of IService that nothing calls; it carries no fields.
 */
public class LiveProCatBean {
}
