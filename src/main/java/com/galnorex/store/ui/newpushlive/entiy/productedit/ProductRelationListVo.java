package com.galnorex.store.ui.newpushlive.entiy.productedit;

import java.io.Serializable;

/**
 * A part of ProductEditMsgVo, which nothing reads; it carries no fields.
 */
public class ProductRelationListVo implements Serializable {
}
