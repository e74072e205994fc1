package com.galnorex.store.ui.newlive.entity;

/**
 * Share data of a product page; the page keeps it without reading fields from it.
 */
public class ProductDetailsShareData {
}
