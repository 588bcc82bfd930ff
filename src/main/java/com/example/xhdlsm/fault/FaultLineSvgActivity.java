package com.example.xhdlsm.fault;

import com.example.xhdlsm.LineSvgScreenActivity;

/**
 * 故障图放大显示：extra svgname 为完整的 SVG 地址，由 LineSvgScreenActivity 以可缩放的 WebView 显示。
 */
public class FaultLineSvgActivity extends LineSvgScreenActivity {
}
