package com.telriro.luoxima.model.response;

import java.util.List;

/**
 * Reply to get_area: the provinces, cities or districts under one area.
 */
public class GetAddressRegionModel {

    private List<AreaListEntity> areaList;

    public List<AreaListEntity> getAreaList() {
        return areaList;
    }

    public static class AreaListEntity {

        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
