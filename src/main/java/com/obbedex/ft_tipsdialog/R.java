package com.obbedex.ft_tipsdialog;

public final class R {
	private R() {
	}

	public static final class style {
		private style() {
		}

		public static final int ft_tipsdialog_basestyle_Dialog = 0x7f050168;
	}

	public static final class layout {
		private layout() {
		}

		public static final int ft_tipsdialog_base_dialog = 0x7f030023;
		public static final int ft_tipsdialog_tips_dialog = 0x7f030024;
	}

	public static final class id {
		private id() {
		}

		public static final int ft_tipsdialog_divide_ngandpt = 0x7f07005a;
		public static final int ft_tipsdialog_no_back_content = 0x7f07005b;
		public static final int ft_tipsdialog_no_back_message = 0x7f07005c;
		public static final int ft_tipsdialog_no_back_negativeButton = 0x7f07005d;
		public static final int ft_tipsdialog_no_back_positiveButton = 0x7f07005e;
		public static final int ft_tipsdialog_no_back_title = 0x7f07005f;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int ft_tipsdialog_font_size14 = 0x7f0c0075;
		public static final int ft_tipsdialog_font_size16 = 0x7f0c0076;
	}

	public static final class color {
		private color() {
		}

		public static final int ft_tipsdialog_black = 0x7f0b003b;
		public static final int ft_tipsdialog_transparent = 0x7f0b003c;
		public static final int ft_tipsdialog_white = 0x7f0b003d;
	}
}
