/*
 * Holds pageSize and pageNum as public strings, set directly, with no parsing or checks.
 */
package elevator.lyl.com.elevator.bean.entry;

import java.io.Serializable;

/**
 * @Description: 分页模型
 * 
 */
public class PageModel implements Serializable {
	private static final long serialVersionUID = -3726715154374383504L;
	public String pageSize;
	public String pageNum;
}
