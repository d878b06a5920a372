package com.tormeria.his.pojo.vo;

import lombok.Data;

/**
 * 请求HIS时附带的ee节点
 */
@Data
public class ResponseHeadReqVO {
}
