/*
 * Boots the Spring application; component scanning starts at this package, so beans under
 * com.tormeria.his are picked up.
 */
package com.tormeria.his;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 医院HIS前置服务启动类
 */
@SpringBootApplication
public class HisApplication {

    public static void main(String[] args) {
        SpringApplication.run(HisApplication.class, args);
    }
}
