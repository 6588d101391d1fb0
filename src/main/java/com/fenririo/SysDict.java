package com.fenririo;

/**
 * 系统约定的变量字典
 * 
 */
public class SysDict {
	/**
	 * 分页信息
	 */
	public static final String PAGE_COUNT = "p.count";
	/**
	 * Keys used for paging values; CURRENT_PAGE has no "p." prefix, unlike the other two.
	 */
	public static final String PAGE_SIZE = "p.pageSize";
	public static final String CURRENT_PAGE = "page";

	//============session variables
	/**
	 * 随机数
	 */
	public static final String RANDOM_CODE = "RandomCode";
	/**
	 * 错误信息 For Message Box
	 */
	public static final String MESSAGE = "message";
	
	//============cache variables
	public static final String SEARCH_INDEX_CACHE_FRONT = "_searchindex.";
	
	//============database view
	public static final String MEMBER_STATIC="MemberStatic";
}
