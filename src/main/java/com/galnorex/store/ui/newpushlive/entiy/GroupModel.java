package com.galnorex.store.ui.newpushlive.entiy;

import java.io.Serializable;

/**
 * A part of ProductEditMsgVo (group_groups), which nothing reads; it carries no fields.
 */
public class GroupModel implements Serializable {
}
