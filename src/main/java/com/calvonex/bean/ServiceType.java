/*
 * Describes one service category as a serializable bean: a parent category, a code, a display
 * name, a consultation-way code, a status and two image URLs, plus a JsonBean created with every
 * instance. Each accessor only reads or replaces one field, so nothing is checked or derived here.
 */
package com.calvonex.bean;

import java.io.Serializable;

public class ServiceType implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after changes that
     * leave the field set compatible.
     */
    private static final long serialVersionUID = 2973751017344400522L;
    private String id;
    private String bigtype;//服务大类
    private String serviceCode;//服务编码
    private String serviceName;//服务名
    private String serviceWay;//咨询方式编码
    private String status;//状态（正常、停用）
    private String servicePicUrl;//服务分类图标
    /**
     * No link exists between this and servicePicUrl; each is set on its own.
     */
    private String serviceIconUrl;
    /**
     * Created eagerly, so getJsonBean returns a non-null object unless setJsonBean(null) is
     * called.
     */
    private JsonBean jsonBean = new JsonBean();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceIconUrl() {
        return serviceIconUrl;
    }

    public void setServiceIconUrl(String serviceIconUrl) {
        this.serviceIconUrl = serviceIconUrl;
    }

    public JsonBean getJsonBean() {
        return jsonBean;
    }

    public void setJsonBean(JsonBean jsonBean) {
        this.jsonBean = jsonBean;
    }

    public String getBigtype() {
        return bigtype;
    }

    public void setBigtype(String bigtype) {
        this.bigtype = bigtype;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceWay() {
        return serviceWay;
    }

    public void setServiceWay(String serviceWay) {
        this.serviceWay = serviceWay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServicePicUrl() {
        return servicePicUrl;
    }

    public void setServicePicUrl(String servicePicUrl) {
        this.servicePicUrl = servicePicUrl;
    }
}
