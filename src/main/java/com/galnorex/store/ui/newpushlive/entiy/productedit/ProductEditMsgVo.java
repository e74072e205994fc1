/*
 * Gathers everything held for editing one product: the ProductEditVo itself, the category name and
 * id, a spec object, and lists of degree entries, images, fields, SKU data, properties, relations,
 * product properties and groups. It adds no logic. Each getter returns the stored reference and
 * each setter stores the given one without copying, so changes made to a returned list show in
 * this object.
 */
package com.galnorex.store.ui.newpushlive.entiy.productedit;

import com.galnorex.store.ui.newpushlive.entiy.GroupModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every non-null object it references is
 * serializable too. That includes list elements and GroupModel from another package.
 */
public class ProductEditMsgVo  implements Serializable {

    /**
     * All references start as null and nothing here substitutes empty lists, so code that reads a
     * list should check for null before iterating.
     */
    private ProductEditVo product;
    private List<DegreeListVo> degree_list;
    private String category_name;
    private String category_id;
    private List<ImagesVo> images;
    private List<FieldsVo> fields;
    private List<SkuDataVo> sku_data;
    private List<PropertyListVo> property_list;
    private List<ProductRelationListVo> product_relation_list;
    /**
     * open_platform_point is a string like category_id, so any numeric use needs parsing by the
     * caller.
     */
    private String open_platform_point;
    private List<ProductPropertyListVo> product_property_list;
    private SpecListJavaVo spec_list_java;
    private List<GroupModel> group_groups;

    public List<GroupModel> getGroup_groups() {
        return group_groups;
    }

    public void setGroup_groups(List<GroupModel> group_groups) {
        this.group_groups = group_groups;
    }

    /**
     * spec_list_java is a single object rather than a list, so when absent it is null, not empty.
     */
    public SpecListJavaVo getSpec_list_java() {
        return spec_list_java;
    }

    public void setSpec_list_java(SpecListJavaVo spec_list_java) {
        this.spec_list_java = spec_list_java;
    }

    public List<ProductPropertyListVo> getProduct_property_list() {
        return product_property_list;
    }

    public void setProduct_property_list(List<ProductPropertyListVo> product_property_list) {
        this.product_property_list = product_property_list;
    }

    public String getOpen_platform_point() {
        return open_platform_point;
    }

    public void setOpen_platform_point(String open_platform_point) {
        this.open_platform_point = open_platform_point;
    }

    public ProductEditVo getProduct() {
        return product;
    }

    public void setProduct(ProductEditVo product) {
        this.product = product;
    }

    public List<DegreeListVo> getDegree_list() {
        return degree_list;
    }

    public void setDegree_list(List<DegreeListVo> degree_list) {
        this.degree_list = degree_list;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public List<ImagesVo> getImages() {
        return images;
    }

    public void setImages(List<ImagesVo> images) {
        this.images = images;
    }

    public List<FieldsVo> getFields() {
        return fields;
    }

    public void setFields(List<FieldsVo> fields) {
        this.fields = fields;
    }

    public List<SkuDataVo> getSku_data() {
        return sku_data;
    }

    public void setSku_data(List<SkuDataVo> sku_data) {
        this.sku_data = sku_data;
    }

    public List<PropertyListVo> getProperty_list() {
        return property_list;
    }

    public void setProperty_list(List<PropertyListVo> property_list) {
        this.property_list = property_list;
    }

    public List<ProductRelationListVo> getProduct_relation_list() {
        return product_relation_list;
    }

    public void setProduct_relation_list(List<ProductRelationListVo> product_relation_list) {
        this.product_relation_list = product_relation_list;
    }
}
