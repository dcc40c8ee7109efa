/*
 * Holds a response whose data is a list of Region entries.
 */
package cn.lorvitro.library.entitys;

import cn.lorvitro.base_demo.bean.Region;

import java.util.List;

public class RegionsListReturn extends BaseReturn {

	private List<Region> data;

	public List<Region> getData() {
		return data;
	}
}
