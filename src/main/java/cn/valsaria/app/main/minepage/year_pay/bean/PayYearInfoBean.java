/*
 * Plain data holder for one academic year's payment record, exposed only through getters and
 * setters with no checks or derived values. Besides the year fields it carries an order number, a
 * recharge amount and a nested list of earlier payment entries, each a time string and a price.
 */
package cn.valsaria.app.main.minepage.year_pay.bean;

import java.math.BigDecimal;
import java.util.List;

public class PayYearInfoBean
{
	private String title;
	private int academicyear;
	private int canAcademicyearRecharge;
	private String academicyearName;
	/**
	 * Start and end dates are kept as raw strings, so nothing here parses or validates their
	 * format or order.
	 */
	private String startDate;
	private String endDate;
	// 订单号
	private String orderNo;
	/**
	 * Money is held as BigDecimal rather than a floating type, so decimal amounts are kept exactly
	 * as set.
	 */
	private BigDecimal rechargeprice;
	/**
	 * Stays null until the setter is called, and the getter returns this same list reference, so
	 * callers should null-check it and not expect a defensive copy.
	 */
	private List<StuAcademicyearPaymentListBean> stuAcademicyearPaymentList;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getAcademicyear()
	{
		return academicyear;
	}

	public void setAcademicyear(int academicyear)
	{
		this.academicyear = academicyear;
	}

	public int getCanAcademicyearRecharge()
	{
		return canAcademicyearRecharge;
	}

	public void setCanAcademicyearRecharge(int canAcademicyearRecharge)
	{
		this.canAcademicyearRecharge = canAcademicyearRecharge;
	}

	public String getAcademicyearName()
	{
		return academicyearName;
	}

	public void setAcademicyearName(String academicyearName)
	{
		this.academicyearName = academicyearName;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public BigDecimal getRechargeprice()
	{
		return rechargeprice;
	}

	public void setRechargeprice(BigDecimal rechargeprice)
	{
		this.rechargeprice = rechargeprice;
	}

	public List<StuAcademicyearPaymentListBean> getStuAcademicyearPaymentList()
	{
		return stuAcademicyearPaymentList;
	}

	public void setStuAcademicyearPaymentList(List<StuAcademicyearPaymentListBean> stuAcademicyearPaymentList)
	{
		this.stuAcademicyearPaymentList = stuAcademicyearPaymentList;
	}

	/**
	 * Static nested class, so entries can be created without an outer instance; each pairs an
	 * operation time string with a BigDecimal price.
	 */
	public static class StuAcademicyearPaymentListBean
	{
		private String lastoperationTime;
		private BigDecimal price;

		public String getLastoperationTime()
		{
			return lastoperationTime;
		}

		public void setLastoperationTime(String lastoperationTime)
		{
			this.lastoperationTime = lastoperationTime;
		}

		public BigDecimal getPrice()
		{
			return price;
		}

		public void setPrice(BigDecimal price)
		{
			this.price = price;
		}
	}
}
