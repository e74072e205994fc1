/*
 * Tests whether a point is inside or on a polygon by ray casting, where an odd number of edge
 * crossings means inside. IsPtInPoly uses LatlngBean vertices, with latitude as the vertical axis
 * and the ray going toward larger longitude. isPointInPolygon uses parallel x and y lists, casts
 * toward x = 180, and relies on isPointOnLine, isIntersect and Multiply.
 */
package com.galnorex.store.ui.newlive.util;

import com.galnorex.store.ui.newlive.entity.LatlngBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 判断点是否在多边形内
 */
public class PointUtils {
	// 判断点是否在多边形上或多边形内
	// param p是点 ，poly是多边形
	public static boolean IsPtInPoly(LatlngBean p, List<LatlngBean> poly) {
		// poly.get(0) needs at least one vertex. j runs from 1 to n and j % n wraps back to vertex
		// 0, so the polygon closes without repeating its first point.
		int n = poly.size(), sum = 0;

		LatlngBean bean = poly.get(0);
		for (int j = 1; j <= n; j++) {

			if (p.equals(bean))
				return true;
			LatlngBean newBean = poly.get(j % n);
			// 先判断线段在射线两边或线段一个端点在射线上
			if (p.getLat() < Math.min(bean.getLat(), newBean.getLat())
					|| p.getLat() > Math.max(bean.getLat(), newBean.getLat())) {
				bean = newBean;
				continue;
			}
			// 射线与线段有重叠部分
			else if (p.getLat() > Math.min(bean.getLat(), newBean.getLat())
					&& p.getLat() < Math.max(bean.getLat(), newBean.getLat())) {
				// p的右端
				if (p.getLng() <= Math.max(bean.getLng(), newBean.getLng())) {
					// 点在水平边上
					if (bean.getLat() == newBean.getLat()
							&& p.getLng() >= Math.min(bean.getLng(),
									newBean.getLng())) {
						return true;
					}

					if (bean.getLng() == newBean.getLng()) {
						if (bean.getLng() == p.getLng()) {
							return true;
						}
						sum++;
					} else {
						// This is the longitude where the edge meets p's latitude. Edge (lat 0,
						// lng 0)-(10, 10) with p at lat 5 gives 5, so a p with lng 3 counts one
						// crossing.
						double xinters = (p.getLat() - bean.getLat())
								* (newBean.getLng() - bean.getLng())
								/ (newBean.getLat() - bean.getLat())
								+ bean.getLng();
						// 误差小于2*1e-10视为点在边上
						if (Math.abs(p.getLng() - xinters) < 2 * 1e-10) {
							return true;
						}
						// 交点在点右侧时交叉次数加 1
						if (p.getLng() < xinters) {
							++sum;
						}
					}
				}
			}
			// 射线穿过线段的一个端点
			else {
				// 射线穿过多边形上的一个顶点：该顶点两端的点在射线两侧时加 1，同侧时加 2，不改变奇偶
				if (p.getLat() == newBean.getLat()
						&& p.getLng() <= newBean.getLng()) {
					// end is the vertex after newBean, read one step ahead with wrap-around. The
					// next edge, which starts at this vertex, reaches the endpoint branch again
					// but adds only if its far end is also on the ray.
					LatlngBean end = poly.get((j + 1) % n);
					// 直接判断上下点在射线的哪一侧以减少运算
					if (p.getLat() >= Math.min(bean.getLat(), end.getLat())
							&& p.getLat() <= Math
									.max(bean.getLat(), end.getLat())) {
						++sum;
					} else {
						sum += 2;
					}
				}
			}

			bean = newBean;
		}
		// 在多边形内判定
		return sum % 2 != 0;

	}

	// 判断点(px, py)是否在线段(x1, y1)-(x2, y2)上
	private boolean isPointOnLine(double px, double py, double x1, double y1, double x2, double y2) {
		return Math.abs(Multiply(px, py, x1, y1, x2, y2)) < 1e-09 && (px - x1) * (px - x2) <= 0.0
				&& (py - y1) * (py - y2) <= 0.0;
	}

	// 射线法：从点向 x=180 方向作水平射线，统计与多边形各边的交叉次数
	public boolean isPointInPolygon(double px, double py, ArrayList<Double> xList, ArrayList<Double> yList) {
		// Edges join consecutive entries only, so the polygon is closed only if the lists repeat
		// the first point at the end; yList needs at least as many entries as xList.
		int count = 0;
		for (int i = 0; i < xList.size() - 1; i++) {
			double x1 = xList.get(i).doubleValue();
			double y1 = yList.get(i).doubleValue();
			double x2 = xList.get(i + 1).doubleValue();
			double y2 = yList.get(i + 1).doubleValue();
			if (isPointOnLine(px, py, x1, y1, x2, y2)) {
				return true;
			}
			// 水平边不计
			if (Math.abs(y2 - y1) < 1e-09) {
				continue;
			}
			// A vertex on the ray counts only as the upper end of its edge. A shared vertex is
			// therefore counted once for a crossing, and zero or two times for a touch.
			if (isPointOnLine(x1, y1, px, py, 180.0, py)) {
				if (y1 > y2) {
					count++;
				}
			} else if (isPointOnLine(x2, y2, px, py, 180.0, py)) {
				if (y2 > y1) {
					count++;
				}
			} else if (isIntersect(x1, y1, x2, y2, px, py, 180.0, py)) {
				count++;
			}
		}
		return count % 2 == 1;
	}

	// 判断线段(x1, y1)-(x2, y2)与线段(x3, y3)-(x4, y4)是否相交
	private boolean isIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
		double dx1 = x2 - x1;
		double dy2 = y4 - y3;
		double dy1 = y2 - y1;
		double dx2 = x4 - x3;
		// A zero denominator means the segments are parallel, and they then report no
		// intersection, even when they overlap; r and s are positions along each segment.
		double denominator = dx1 * dy2 - dy1 * dx2;
		if (denominator != 0.0) {
			double offsetY = y1 - y3;
			double offsetX = x1 - x3;
			double r = (dx2 * offsetY - dy2 * offsetX) / denominator;
			double s = (offsetY * dx1 - offsetX * dy1) / denominator;
			if (r >= 0.0 && r <= 1.0 && s >= 0.0 && s <= 1.0) {
				return true;
			}
		}
		return false;
	}

	// 叉积：(x1 - px, y1 - py) × (x2 - px, y2 - py)
	public double Multiply(double px, double py, double x1, double y1, double x2, double y2) {
		// Zero when the points are collinear; p (0,0), (1,0), (0,1) gives 1.
		return (x1 - px) * (y2 - py) - (x2 - px) * (y1 - py);
	}

}
