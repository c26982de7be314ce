/*
 * Three fixed positions, L, M and R, with no fields or behaviour.
 */
package com.dornemex.zhihuiji.ui.view;

/**
 * 箭头位置<br>
 * L 左方<br>
 * M 中间<br>
 * R 右方
 */
public enum TitleBar$Arrow {
	L, M, R
}
