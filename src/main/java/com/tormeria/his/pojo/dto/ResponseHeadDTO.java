/*
 * Status head used by several HIS replies; retMsg carries the HIS's message text.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * HIS响应头：retCode "00" 为成功
 */
@Data
public class ResponseHeadDTO {
    private String retCode;
    private String retMsg;
}
