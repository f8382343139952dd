/*
 * Mutable holder pairing a DownloadBtn with a stop flag, progress counters and a
 * DownloadBtn.State; it does no work itself.
 */
package com.dorvovik.GameCenter.bean;

import com.dorvovik.GameCenter.view.DownloadBtn;

public class DownloadBean {

	private DownloadBtn btn;
	private boolean isStop;
	/**
	 * prog and max start at 0 and no setter bounds them, so turning them into a percentage needs
	 * max checked for 0 first.
	 */
	private int prog = 0;
	private int max = 0;
	private DownloadBtn.State state;
	public boolean isStop() {
		return isStop;
	}
	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}
	public int getProg() {
		return prog;
	}
	public void setProg(int prog) {
		this.prog = prog;
	}
	public int getMax() {
		return max;
	}
	public void setMax(int max) {
		this.max = max;
	}
	public DownloadBtn.State getState() {
		return state;
	}
	public void setState(DownloadBtn.State state) {
		this.state = state;
	}
	public DownloadBtn getBtn() {
		return btn;
	}
	public void setBtn(DownloadBtn btn) {
		this.btn = btn;
	}
}
