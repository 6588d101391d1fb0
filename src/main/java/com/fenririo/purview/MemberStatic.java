/*
 * Keeps the popedom numbers a logged-in member holds and checks a required set against them.
 */
package com.fenririo.purview;

import java.io.Serializable;

/**
 * 登录的会员<br>
 * 保存在session的"MemberStatic"(SysDict.MEMBER_STATIC)中
 */
public class MemberStatic implements Serializable {
	/**
	 * 会员拥有的权限
	 */
	private int[] popedoms;

	public MemberStatic(int[] popedoms) {
		this.popedoms = popedoms;
	}

	/**
	 * @param popedoms 需要的权限
	 * @return 会员拥有全部所列权限时为true
	 */
	public boolean validatePopedoms(int[] popedoms) {
		// Each required popedom is looked up through UserPopedom, and the loop stops at the first
		// one missing; an empty requirement array passes.
		for (int i = 0; i < popedoms.length; i++) {
			if (!UserPopedom.validatePopedoms(this.popedoms, popedoms[i]))
				return false;
		}
		return true;
	}
}
