/*
 * Serializable holder of one screen type's banner list; Lombok @Data generates its getter, equals
 * and hashCode.
 */
package com.velnevio.mydefaultpname.banners;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HeaderBanners implements Serializable {
    private final List<Banner> banners;

    public HeaderBanners(List<Banner> banners) {
        this.banners = banners;
    }
}
