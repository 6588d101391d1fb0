-- the tables that the framework reads and writes
CREATE TABLE IF NOT EXISTS `message` (
	`codekey` varchar(64) NOT NULL PRIMARY KEY,
	`type` varchar(32) NOT NULL DEFAULT 'info',
	`content` text
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `log` (
	`id` int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	`username` varchar(64),
	`type` varchar(64),
	`content` text,
	`addtime` datetime,
	`usertype` varchar(64)
) DEFAULT CHARSET=utf8mb4;
